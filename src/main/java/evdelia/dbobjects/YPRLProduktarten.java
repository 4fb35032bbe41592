/*
 * Defines the product types stored in vs1_produktarten in pos_nr order, each with a required text
 * and a required flag that marks it for the search.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YPosRowList;

public class YPRLProduktarten extends YPosRowList {

    public YPRLProduktarten(YPpmSession session) throws YException {
        super(session, 5);
        addPkField("prodart_id");
        addPosField("pos_nr");
        addDBField("suche", YColumnDefinition.FieldType.BOOLEAN).setLabel("Für die Suche").setNotNull();
        // text_id is read-only, and the display shows the text next to the search flag.
        addROField("text_id", YColumnDefinition.FieldType.INT);
        addDBField("text", YColumnDefinition.FieldType.STRING).setLabel("Produktart").setNotNull();
        setTableName("vs1_produktarten");
        finalizeDefinition();
        setToStringField("text");
        setDispFields(new String[] { "text", "suche" });
    }
}
