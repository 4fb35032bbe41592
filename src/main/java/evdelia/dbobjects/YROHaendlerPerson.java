/*
 * Maps a person row of table personen for a dealer, with its own contact data over kontdat_id and
 * address over anschr_id exposed as aliases. A custom select works out the read-only rolle column
 * from whether a dealer or a seller row refers to the person. Rows print as first name followed by
 * surname.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

/**
 * Diese Tabelle enthält als Personen genutzte Händler sowie Verkäufer
 * in ein und selber Tabelle. Erkennbar sind sie an der 'rolle'.
 */
public class YROHaendlerPerson extends YRowObject {
	
	public YROHaendlerPerson(YPpmSession session, YROHaendler haendler, String name) throws YException {
		super(session, 15);
		addPkField("pers_id", false);
		addFkField("haendler_id", haendler);
		addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Nachname").setNotNull(true);
		addDBField("vorname", YColumnDefinition.FieldType.STRING).setLabel("Vorname");
		addROField("rolle", YColumnDefinition.FieldType.SHORT);
		YRowObject rowObject = new YROHaendlerKontaktdaten(session, haendler);
		addRowObject(rowObject, "kontdat_id");
		addAliasField("telefon", rowObject.getFieldValue("telefon")).setLabel("Telefon");
		addAliasField("mobil", rowObject.getFieldValue("mobil")).setLabel("Handy");
		addAliasField("fax", rowObject.getFieldValue("fax")).setLabel("Fax");
		addAliasField("email", rowObject.getFieldValue("email")).setLabel("eMail");
		rowObject = new YROHaendlerAnschrift(session, haendler);
		addRowObject(rowObject, "anschr_id");
		addAliasField("str_nr", rowObject.getFieldValue("str_nr")).setLabel("Stra\u00DFe/Nr.");
		addAliasField("land_kz", rowObject.getFieldValue("land_kz")).setLabel("Landeskennzeichen");
		addAliasField("plz", rowObject.getFieldValue("plz")).setLabel("PLZ");
		addAliasField("ort", rowObject.getFieldValue("ort")).setLabel("Ort");
		// A person referenced as a dealer's contact gets 2, one listed as a seller gets 3, and
		// anyone else gets NULL. The dealer test comes first, so a person in both tables gets 2.
		// These are the numbers YROBenutzer maps to ppm_dealer and ppm_seller.
		setSQLSelect(  "SELECT p.*, CASE"
					+ " WHEN h.haendler_id IS NOT NULL THEN 2"
					+ " WHEN v.haendler_id IS NOT NULL THEN 3"
					+ " ELSE NULL END AS rolle"
					+ " FROM personen p"
					+ " LEFT JOIN verkaeufer v ON (v.pers_id=p.pers_id)"
					+ " LEFT JOIN haendler h ON (h.pers_id=p.pers_id)");
		// The alias p is the one the select above uses for personen.
		setTableName("personen", "p");
		setName(name);
		finalizeDefinition();
		setToStringFields(new String[] {"vorname", "name"}, true);
	}

	public YROHaendlerPerson(YPpmSession session, YROHaendler haendler) throws YException {
		this(session, haendler, "person");
	}
}
