/*
 * Defines countries with a code, a name and a VAT rate, plus required links to a language and to a
 * price list, each chosen from the session's lists.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;

public class YRLLaender extends YRowObjectList {

    public YRLLaender(YPpmSession session) throws YException {
        super(session, 6);
        addPkField("land_id");
        addDBField("land_kz", YColumnDefinition.FieldType.STRING).setLabel("Kürzel").setNotNull(true);
        addDBField("land", YColumnDefinition.FieldType.STRING).setLabel("Land").setNotNull(true);
        addDBField("mwstsatz", YColumnDefinition.FieldType.INT).setLabel("MwSt.[%]");
        // Each lookup ties the stored id to the matching key field of a session list: sprache_id
        // to getSprachen and preisliste_id to getPreislisten.
        addLookUpDBField("sprache_id", session.getSprachen(), "sprache_id").setLabel("Sprache").setNotNull(true);
        addLookUpDBField("preisliste_id", session.getPreislisten(), "preisliste_id").setLabel("Preisliste")
                .setNotNull(true);
        setTableName("laender");
        finalizeDefinition();
        // The string form combines land_kz and land, with "-" given as the separator.
        setToStringFields(new String[] { "land_kz", "land" }, "-");
        setDispFields(new String[] { "land_kz", "land", "mwstsatz", "sprache_id", "preisliste_id" });
    }

}
