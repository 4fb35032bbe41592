/*
 * Shapes ratings as a matrix. Rows are product variants filtered by product type, and columns are
 * the usage conditions of the given YQLEinsatzbedingungen list. Each cell is the short rating
 * stored in table bewertungen under its pair of variant id and condition id.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YMatrixRowList;

public class YMRLBewertungen extends YMatrixRowList {

    public YMRLBewertungen(YPpmSession session, YQLEinsatzbedingungen columnDefinition) throws YException {
        super(session, 3, columnDefinition);

        addPkField("ausfuehrung_id");
        addROField("prodart_id", YColumnDefinition.FieldType.INT);
        addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setLabel("Bezeichnung");

        setSQLSelect("SELECT a.ausfuehrung_id, a.bezeichnung, p.prodart_id " + "FROM ausfuehrungen a "
                + "JOIN produkte p ON (p.produkt_id = a.produkt_id)");
        setTableName("ausfuehrungen");
        addFilter("prodart_id", "prodart_id=:value:", YColumnDefinition.FieldType.INT);

        // ausfuehrung_id links a cell to its row and einsbedingung_id links it to its column;
        // bewertung holds the cell value.
        addRowFkField("ausfuehrung_id");
        addColumnFkField("einsbedingung_id");
        addValueField("bewertung", YColumnDefinition.FieldType.SHORT);

        setMatrixTableName("bewertungen");
        setLabelField("bedingung");
        finalizeDefinition();
        setOrder(new String[] { "bezeichnung" });
        setDispFields(new String[] { "bezeichnung" });
    }

}
