/*
 * Maps an address row of table anschriften that belongs to a dealer, with haendler_id as a foreign
 * key to the given dealer object and the country code looked up in the session's country list. The
 * name tells several instances apart; the shorter constructor uses anschrift.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

public class YROHaendlerAnschrift extends YRowObject {

	public YROHaendlerAnschrift(YPpmSession session, YROHaendler haendler, String name) throws YException {
		super(session, 6);
		addPkField("anschr_id", false);
		addFkField("haendler_id", haendler);
		addDBField("str_nr", YColumnDefinition.FieldType.STRING).setLabel("Stra\u00DFe/Nr.");
		addLookUpDBField("land_kz", session.getLaender(), "land_kz");
		addDBField("plz", YColumnDefinition.FieldType.STRING).setLabel("PLZ");
		addDBField("ort", YColumnDefinition.FieldType.STRING).setLabel("Ort");
		setTableName("anschriften");
		setName(name);
		finalizeDefinition();
	}
	
	public YROHaendlerAnschrift(YPpmSession session, YROHaendler haendler) throws YException {
		this(session, haendler, "anschrift");
	}
}
