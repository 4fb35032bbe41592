/*
 * Defines product types as rows of table produktarten, each with a required text as string form
 * and display field. Unlike YPRLProduktarten, it has no position and no search flag.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;
import projektY.database.YSession;

public class YRLProduktarten extends YRowObjectList {

    public YRLProduktarten(YSession session) throws YException {
        super(session, 2);
        addPkField("prodart_id");
        addDBField("text", YColumnDefinition.FieldType.STRING).setLabel("Produktart").setNotNull(true);
        setTableName("produktarten");
        finalizeDefinition();
        setToStringField("text");
        setDispFields(new String[] { "text" });
    }
}
