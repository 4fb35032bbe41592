/*
 * Keeps the usage conditions in pos_nr order, each shown by its text from table texte. The
 * constructor passes COLUMN_COUNT to the superclass and then runs construct.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YPosRowList;
import projektY.database.YSession;

public class YPRLEinsatzbedingungen extends YPosRowList {

    static final int COLUMN_COUNT = 4;

    private void construct() throws YException {
        addPkField("einsbedingung_id");
        addPosField("pos_nr");
        // bedingung comes from texte through the join, so it is read-only; a condition without a
        // text row is not listed.
        addROField("bedingung", YColumnDefinition.FieldType.STRING);
        setSQLSelect("SELECT einsbedingung_id, pos_nr, t.text AS bedingung " + "FROM einsatzbedingungen e "
                + "JOIN texte t on (t.text_id = e.text_id)");

        setTableName("einsatzbedingungen");
        finalizeDefinition();
        setDispFields(new String[] { "bedingung" });
    }

    public YPRLEinsatzbedingungen(YSession session) throws YException {
        super(session, COLUMN_COUNT);
        construct();
    }
}
