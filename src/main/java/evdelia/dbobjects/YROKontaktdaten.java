/*
 * Maps a standalone contact data row of table kontaktdaten with phone, fax, mobile and email, none
 * of them required. Unlike YROHaendlerKontaktdaten it has no dealer foreign key, and its name is
 * always kontaktdaten.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

public class YROKontaktdaten extends YRowObject {

	public YROKontaktdaten(YPpmSession session) throws YException {
		super(session, 5);
		addPkField("kontdat_id", false);
		addDBField("telefon", YColumnDefinition.FieldType.STRING).setLabel("Telefon");
		addDBField("fax", YColumnDefinition.FieldType.STRING).setLabel("Fax");
		addDBField("mobil", YColumnDefinition.FieldType.STRING).setLabel("Handy");
		addDBField("email", YColumnDefinition.FieldType.STRING).setLabel("Email");
		setTableName("kontaktdaten");
		setName("kontaktdaten");
		finalizeDefinition();
	}
}
