/*
 * Defines a list of product variants (ausfuehrungen) read together with the product type of their
 * product, so the list can be narrowed to one product type and shown ordered by name.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;
import projektY.database.YSession;

public class YDRLAusfuehrungen extends YRowObjectList {

    public YDRLAusfuehrungen(YSession session) throws YException {
        super(session, 3);
        addPkField("ausfuehrung_id");
        addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setLabel("Bezeichnung");
        addROField("prodart_id", YColumnDefinition.FieldType.INT);
        // The inner join to produkte supplies prodart_id, which is read-only here and serves the
        // prodart_id filter below; a variant without a matching product is not listed.
        setSQLSelect("SELECT a.ausfuehrung_id, a.bezeichnung, p.prodart_id " + "FROM ausfuehrungen a "
                + "JOIN produkte p ON (p.produkt_id = a.produkt_id)");
        setTableName("ausfuehrungen");
        addFilter("prodart_id", "prodart_id=:value:", YColumnDefinition.FieldType.INT);
        finalizeDefinition();
        setOrder(new String[] { "bezeichnung" });
        setDispFields(new String[] { "bezeichnung" });
    }

}
