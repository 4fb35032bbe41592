/*
 * Builds an evaluation of user accounts that joins each account with its person, its dealer and
 * its language, and turns the numeric role into text. Four prefix filters narrow it by login name,
 * person surname, dealer firm or dealer customer number.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YEvaluationList;

public class YEVBenutzer extends YEvaluationList {

    public YEVBenutzer(YPpmSession session) throws YException {
        // The 7 matches the seven fields added below.
        super(session, 7);
        setLabel("Benutzer");
        addDBField("benutzer_id", YColumnDefinition.FieldType.INT);
        addDBField("user", YColumnDefinition.FieldType.STRING).setLabel("Benutzername");
        addDBField("rolle", YColumnDefinition.FieldType.STRING).setLabel("Rolle");
        addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Name");
        addDBField("vorname", YColumnDefinition.FieldType.STRING).setLabel("Vorname");
        addDBField("haendler", YColumnDefinition.FieldType.STRING).setLabel("Händler");
        addDBField("sprache", YColumnDefinition.FieldType.STRING).setLabel("Sprache");
        // Roles 1, 2 and 3 become text, and any other value, say 4, shows as "4 (unbekannt!)". The
        // left joins keep accounts without a person or dealer, with null name or haendler, while
        // the inner join to sprachen drops accounts whose language row is missing.
        setSQLSelect("SELECT b.benutzer_id, b.name AS user, "
                + "CASE WHEN b.rolle = 1 THEN 'Administrator' "
                + "WHEN b.rolle = 2 THEN 'Händler' "
                + "WHEN b.rolle = 3 THEN 'Verkäufer' "
                + "ELSE b.rolle || ' (unbekannt!)' "
                + "END AS rolle, "
                + "p.name, p.vorname, h.firma AS haendler, s.sprache " + "FROM benutzer b "
                + "LEFT OUTER JOIN personen p ON (p.pers_id = b.benutzer_id) "
                + "LEFT OUTER JOIN haendler h ON (h.haendler_id = b.haendler_id) "
                + "INNER JOIN sprachen s ON (s.sprache_id = b.sprache_id)");
        // Each filter is a prefix match, so "Mü" becomes "Mü%" and matches "Müller". The "user"
        // filter tests the login name b.name, and the "name" filter tests the person's surname
        // p.name.
        addFilter("user", "b.name LIKE :value: || '%'", YColumnDefinition.FieldType.STRING);
        addFilter("name", "p.name LIKE :value: || '%'", YColumnDefinition.FieldType.STRING);
        addFilter("firma", "h.firma LIKE :value:||'%'", YColumnDefinition.FieldType.STRING);
        addFilter("kundennr", "h.kundennr LIKE :value:||'%'", YColumnDefinition.FieldType.STRING);
        finalizeDefinition();
    }
}
