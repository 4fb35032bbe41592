/*
 * Lists dealers with country, region, postcode and customer number for evaluation. Address and
 * country are joined so that dealers lacking either still appear. Filters select by exact country
 * id or region, or by prefix of firm, customer number or postcode.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YEvaluationList;

public class YEVHaendler extends YEvaluationList {

    public YEVHaendler(YPpmSession session) throws YException {
        super(session, 6);
        setLabel("Händler");
        addDBField("haendler_id", YColumnDefinition.FieldType.STRING);
        addDBField("firma", YColumnDefinition.FieldType.STRING).setLabel("Firma");
        // land and plz come from the joined tables laender and anschriften and are read-only here.
        addROField("land", YColumnDefinition.FieldType.STRING).setLabel("Land");
        addDBField("region", YColumnDefinition.FieldType.STRING).setLabel("Region");
        addROField("plz", YColumnDefinition.FieldType.STRING).setLabel("PLZ");
        addROField("kundennr", YColumnDefinition.FieldType.STRING).setLabel("Kundennummer");
        setSQLSelect("SELECT h.haendler_id, h.firma, l.land, h.region, a.plz, h.kundennr " + "FROM haendler h "
                + "LEFT OUTER JOIN anschriften a ON (a.anschr_id = h.anschr_id) "
                + "LEFT OUTER JOIN laender l ON (l.land_id = h.land_id)");
        setTableName("haendler");
        // land_id and region are compared for equality, while the other three filters append '%'
        // to the value, so "80" for plz matches "80331". A dealer without an address has a null
        // plz and drops out whenever the plz filter is set.
        addFilter("land_id", "h.land_id=:value:", YColumnDefinition.FieldType.INT);
        addFilter("region", "h.region=:value:", YColumnDefinition.FieldType.STRING);
        addFilter("firma", "h.firma LIKE :value:||'%'", YColumnDefinition.FieldType.STRING);
        addFilter("kundennr", "h.kundennr LIKE :value:||'%'", YColumnDefinition.FieldType.STRING);
        addFilter("plz", "a.plz LIKE :value:||'%'", YColumnDefinition.FieldType.STRING);
        finalizeDefinition();
    }
}
