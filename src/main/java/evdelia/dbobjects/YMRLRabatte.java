/*
 * Shapes discounts as a matrix, with dealer discount names from haendlerrabatte as rows and the
 * groups of the given YRLRabattgruppen list as columns. Each float discount is kept in table
 * rabatte under haendrab_id and rabgr_id.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YMatrixRowList;

public class YMRLRabatte extends YMatrixRowList {

    public YMRLRabatte(YPpmSession session, YRLRabattgruppen columnDefinition) throws YException {
        super(session, 2, columnDefinition);
        addPkField("haendrab_id");
        addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setLabel("Händlerrabatt");
        setTableName("haendlerrabatte");
        addRowFkField("haendrab_id");
        addColumnFkField("rabgr_id");
        // Cell values use the format pattern "#00".
        addValueField("rabatt", YColumnDefinition.FieldType.FLOAT).setNumFormat("#00");

        setMatrixTableName("rabatte");
        setLabelField("bezeichnung");
        finalizeDefinition();
        setOrder(new String[] { "bezeichnung" });
        setDispFields(new String[] { "bezeichnung" });
    }
}
