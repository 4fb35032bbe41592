/*
 * Shows, for one Einsatzbereich, every product type with an editable flag saying whether the two
 * are linked. The select cross joins every einsatzbereich with every vs1_produktarten row.
 * zutreffend is true exactly when a matching einsbereichprodart row exists. Since the rows come
 * from a join, only the flag is editable. postThis turns flag changes into inserts into and
 * deletes from the link table.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YDatabase;
import projektY.database.YFieldValue;
import projektY.database.YRowValues;
import projektY.database.YSubRowList;

public class YSRLEinsbereichprodart extends YSubRowList
{
    public YSRLEinsbereichprodart(YPpmSession s,YPRLEinsatzbereiche parent) throws YException
    {
        super(s,4,parent);

        // prodart_id is unique only within one einsbereich_id, because every area gets a row for
        // every product type.
        addPkField("prodart_id").setReadOnly();
        addMasterFkField("einsbereich_id").setReadOnly();

        addDBField("produktart",YColumnDefinition.FieldType.STRING).setReadOnly().setLabel("Produktart");
        addDBField("zutreffend",YColumnDefinition.FieldType.BOOLEAN).setLabel("Zutreffend");

        setSQLSelect("SELECT e.einsbereich_id, p.prodart_id, p.text AS produktart,"+
                           " (x.prodart_id IS NOT NULL) AS zutreffend"+
                     " FROM einsatzbereiche e CROSS JOIN vs1_produktarten p"+
                     " LEFT JOIN einsbereichprodart x ON (e.einsbereich_id=x.einsbereich_id AND x.prodart_id=p.prodart_id)");

        // Rows are grouped by area, and within an area they follow the product types' own pos_nr
        // order.
        setOrder(new String[]{"einsbereich_id","p.pos_nr"});
        setTableName("einsatzbereiche","e");
        setName("einsbereichprodart");
        finalizeDefinition();

        setDispFields(new String[]{"produktart","zutreffend"});
    }


    // a changed "zutreffend" flag inserts or deletes the link row in einsbereichprodart
    protected void postThis() throws YException
    {
        YDatabase db;
        YRowValues rv;
        YFieldValue fv;
        String sql;
        int einsbereich_id,prodart_id;

        // No transaction is opened unless at least one flag changed; rows with an unchanged flag
        // produce no SQL at all.
        db = session.getDatabase();

        for (int iRow=0;iRow<getAbsRowCount();iRow++)
        {
            rv = getAbsRowValues(iRow);
            fv = rv.getFieldValue("zutreffend");
            if (fv.hasChanged())
            {
                einsbereich_id = rv.getAsInt("einsbereich_id");
                prodart_id = rv.getAsInt("prodart_id");
                // Example: area 3 with product type 7 newly ticked gives INSERT ... VALUES (3, 7),
                // and unticking it gives the matching DELETE.
                if (fv.getValueAsBool()) sql = "INSERT INTO einsbereichprodart (einsbereich_id, prodart_id) VALUES (%d, %d)";
                else sql = "DELETE FROM einsbereichprodart WHERE einsbereich_id=%d AND prodart_id=%d";

                rv.setPostMark();
                // The transaction is opened lazily by the first changed row, and later rows join
                // it; it is not committed here.
                if (!db.isInTransaction()) db.startTransaction();
                sqlDml.execute(String.format(sql,einsbereich_id,prodart_id));
            }
        }
    }
}
