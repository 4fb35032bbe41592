/*
 * Queries the usage conditions together with the text of their area by walking from area to
 * sub-area to condition; YMRLBewertungen takes this list as its column definition.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YQueryList;
import projektY.database.YSession;

public class YQLEinsatzbedingungen extends YQueryList {

    public YQLEinsatzbedingungen(YSession session) throws YException {
        super(session, 3);
        addPkField("einsbedingung_id");
        addDBField("einsatzbereich", YColumnDefinition.FieldType.STRING);
        addDBField("bedingung", YColumnDefinition.FieldType.STRING);
        // Sorting by the three pos_nr columns keeps conditions grouped under their area and
        // sub-area. The inner joins leave out areas that have no sub-areas or no conditions.
        setSQLSelect("SELECT b.einsbedingung_id, t1.text AS einsatzbereich, t2.text AS bedingung "
                + "FROM einsatzbereiche e " + "JOIN texte t1 ON (e.text_id = t1.text_id) "
                + "JOIN einsatzteilbereiche t ON (e.einsbereich_id=t.einsbereich_id) "
                + "JOIN einsatzbedingungen b ON (t.einsteilbereich_id=b.einsteilbereich_id) "
                + "JOIN texte t2 ON (b.text_id = t2.text_id) " + "ORDER BY e.pos_nr, t.pos_nr, b.pos_nr");
        finalizeDefinition();
        setToStringField("bedingung");
    }

}
