/*
 * Defines the product groups stored in vs1_produktgruppen in pos_nr order, each with a text id and
 * a required text that is its string form and its only display field.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YPosRowList;
import projektY.database.YSession;

public class YPRLProduktgruppen extends YPosRowList {

    public YPRLProduktgruppen(YSession session) throws YException {
        super(session, 4);
        addPkField("prodgruppe_id");
        addPosField("pos_nr").setLabel("Reihenfolge");
        addDBField("text_id", YColumnDefinition.FieldType.INT);
        addDBField("text", YColumnDefinition.FieldType.STRING).setLabel("Produktgruppe").setNotNull(true);
        setTableName("vs1_produktgruppen");
        finalizeDefinition();
        setToStringField("text");
        setDispFields(new String[] { "text" });
    }

}
