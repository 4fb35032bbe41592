/*
 * Defines the price lists, kept in pos_nr order, each with a required name that also serves as its
 * string form and its only display field.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YPosRowList;
import projektY.database.YSession;

public class YPRLPreislisten extends YPosRowList {

    public YPRLPreislisten(YSession session) throws YException {
        super(session, 3);
        addPkField("preisliste_id");
        addPosField("pos_nr").setLabel("Reihenfolge");
        addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setLabel("Preisliste").setNotNull(true);
        setTableName("preislisten");
        finalizeDefinition();
        setToStringField("bezeichnung");
        setDispFields(new String[] { "bezeichnung" });
    }
}
