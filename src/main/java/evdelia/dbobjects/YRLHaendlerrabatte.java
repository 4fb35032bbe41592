/*
 * Defines the dealer discounts as rows of table haendlerrabatte, each with a required name that is
 * its string form and display field; YMRLRabatte reads its matrix rows from the same table and
 * key.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;
import projektY.database.YSession;

public class YRLHaendlerrabatte extends YRowObjectList {

    public YRLHaendlerrabatte(YSession session) throws YException {
        super(session, 2);
        addPkField("haendrab_id");
        addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setLabel("Händlerrabatt").setNotNull(true);

        setTableName("haendlerrabatte");

        finalizeDefinition();

        setToStringField("bezeichnung");
        setDispFields(new String[] { "bezeichnung" });
    }
}
