/*
 * Lists persons with the street, postcode and town of their address for evaluation, with prefix
 * filters on surname, postcode and town.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YEvaluationList;

public class YEVPersonen extends YEvaluationList {

    public YEVPersonen(YPpmSession session) throws YException {
        super(session, 6);
        setLabel("Benutzer");
        addDBField("pers_id", YColumnDefinition.FieldType.INT);
        addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Name");
        addDBField("vorname", YColumnDefinition.FieldType.STRING).setLabel("Vorname");
        addDBField("str_nr", YColumnDefinition.FieldType.STRING).setLabel("Str.Nr.");
        addDBField("plz", YColumnDefinition.FieldType.STRING).setLabel("PLZ");
        addDBField("ort", YColumnDefinition.FieldType.STRING).setLabel("Ort");
        setSQLSelect("SELECT p.pers_id, p.name, p.vorname, a.str_nr, a.plz, a.ort "
                + "FROM personen p LEFT JOIN anschriften a ON (p.anschr_id=a.anschr_id)");
        // Each filter appends '%' to its value, so "Ber" for ort matches "Berlin". A person
        // without an address never passes the plz or ort filter, because null fails LIKE.
        addFilter("name", "p.name LIKE :value: || '%'", YColumnDefinition.FieldType.STRING);
        addFilter("plz", "a.plz LIKE :value: || '%'", YColumnDefinition.FieldType.STRING);
        addFilter("ort", "a.ort LIKE :value: || '%'", YColumnDefinition.FieldType.STRING);
        finalizeDefinition();
    }

}
