/*
 * Maps a dealer row of table haendler and joins four linked rows, each over its own key column:
 * the contact person over pers_id, contact data over kontdat_id, the business address over
 * anschr_id and the delivery address over liefanschr_id. Chosen columns of each linked row appear
 * as alias fields, so the dealer reads as one flat record. Both addresses are YROHaendlerAnschrift
 * objects told apart by name, and the delivery aliases carry the lief_ prefix so they do not clash
 * with the business address aliases.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

public class YROHaendler extends YRowObject {

	public YROHaendler(YPpmSession session) throws YException {
		super(session, 27);
		setLabel("H\u00E4ndler");
		addPkField("haendler_id", false);
		addDBField("firma", YColumnDefinition.FieldType.STRING);
		addDBField("beschreibung", YColumnDefinition.FieldType.STRING);
		addLookUpDBField("land_id", session.getLaender(), "land_id").setLabel("Land").setNotNull(true);
		addDBField("region", YColumnDefinition.FieldType.STRING);
		addDBField("kundennr", YColumnDefinition.FieldType.STRING);
		addLookUpDBField("haendrab_id", session.getHaendlerrabatte(), "haendrab_id").setLabel("Rabatt").setNotNull(true);
		addDBField("ustid", YColumnDefinition.FieldType.STRING);
		addDBField("blz", YColumnDefinition.FieldType.STRING);
		addDBField("kontonummer", YColumnDefinition.FieldType.STRING);
		// Each linked object receives this dealer, which its haendler_id foreign key refers to.
		// The variable is reused for every linked row.
		YRowObject rowObject = new YROHaendlerPerson(session, this, "ansprechpartner");
		addRowObject(rowObject, "pers_id");
		addAliasField("name", rowObject.getFieldValue("name")).setLabel("Name");
		addAliasField("vorname", rowObject.getFieldValue("vorname")).setLabel("Vorname");
		rowObject = new YROHaendlerKontaktdaten(session, this);
		addRowObject(rowObject, "kontdat_id");
		addAliasField("telefon", rowObject.getFieldValue("telefon")).setLabel("Telefon");
		addAliasField("fax", rowObject.getFieldValue("fax")).setLabel("Fax");
		// email is required on the dealer, although the contact data object leaves it optional.
		addAliasField("email", rowObject.getFieldValue("email")).setLabel("eMail").setNotNull(true);
		rowObject = new YROHaendlerAnschrift(session, this);
		addRowObject(rowObject, "anschr_id");
		addAliasField("str_nr", rowObject.getFieldValue("str_nr")).setLabel("Stra\u00DFe/Nr.");
		addAliasField("land_kz", rowObject.getFieldValue("land_kz")).setLabel("Landeskennzeichen");
		addAliasField("plz", rowObject.getFieldValue("plz")).setLabel("PLZ");
		addAliasField("ort", rowObject.getFieldValue("ort")).setLabel("Ort");
		rowObject = new YROHaendlerAnschrift(session, this, "lieferanschrift");
		addRowObject(rowObject, "liefanschr_id");
		addAliasField("lief_str_nr", rowObject.getFieldValue("str_nr")).setLabel("Stra\u00DFe/Nr.");
		addAliasField("lief_land_kz", rowObject.getFieldValue("land_kz")).setLabel("Landeskennzeichen");
		addAliasField("lief_plz", rowObject.getFieldValue("plz")).setLabel("PLZ");
		addAliasField("lief_ort", rowObject.getFieldValue("ort")).setLabel("Ort");
		setTableName("haendler");
		setToStringField("firma");
		finalizeDefinition();
	}
}
