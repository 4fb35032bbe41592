/*
 * Maps one row of table anschriften with street, country code, postcode and town; the country code
 * is looked up in the session's country list. The caller's name identifies the embedded object.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

public class YROAnschrift extends YRowObject {

	public YROAnschrift(YPpmSession session, String name) throws YException {
		super(session, 5);
		addPkField("anschr_id", false);
		addDBField("str_nr", YColumnDefinition.FieldType.STRING).setLabel("Stra\u00DFe/Nr.");
		addLookUpDBField("land_kz", session.getLaender(), "land_kz");
		addDBField("plz", YColumnDefinition.FieldType.STRING).setLabel("PLZ");
		addDBField("ort", YColumnDefinition.FieldType.STRING).setLabel("Ort");
		setTableName("anschriften");
		setName(name);
		finalizeDefinition();
	}
	
	/**
	 * Without a name the object is called anschrift.
	 */
	public YROAnschrift(YPpmSession session) throws YException {
		this(session, "anschrift");
	}
}
