/*
 * Defines components in table komponenten, each with three required serial numbers: the
 * manufacturer's serial number and two more. No order, string form or display fields are set for
 * this list.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObjectList;

public class YRLKomponenten extends YRowObjectList {

    public YRLKomponenten(YPpmSession session) throws YException {
        super(session, 5);
        setLabel("Komponenten");
        addPkField("komponente_id");
        addDBField("herstellerSerienNr", YColumnDefinition.FieldType.STRING).setLabel("Hersteller Seriennummer").setNotNull(true);
        addDBField("serienNr1", YColumnDefinition.FieldType.STRING).setLabel("Seriennummer 1").setNotNull(true);
        addDBField("serienNr2", YColumnDefinition.FieldType.STRING).setLabel("Seriennummer 2").setNotNull(true);
        setTableName("komponenten");
        finalizeDefinition();

    }

}
