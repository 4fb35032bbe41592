/*
 * Maps a contact data row of table kontaktdaten with phone, fax, mobile and email, tied to a
 * dealer through the haendler_id foreign key. YROKontaktdaten maps the same table without that
 * key.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

public class YROHaendlerKontaktdaten extends YRowObject {

	public YROHaendlerKontaktdaten(YPpmSession session, YROHaendler haendler) throws YException {
		super(session, 6);
		addPkField("kontdat_id", false);
		addFkField("haendler_id", haendler);
		addDBField("telefon", YColumnDefinition.FieldType.STRING).setLabel("Telefon");
		addDBField("fax", YColumnDefinition.FieldType.STRING).setLabel("Fax");
		addDBField("mobil", YColumnDefinition.FieldType.STRING).setLabel("Handy");
		addDBField("email", YColumnDefinition.FieldType.STRING).setLabel("Email");
		setTableName("kontaktdaten");
		setName("kontaktdaten");
		finalizeDefinition();
	}
}
