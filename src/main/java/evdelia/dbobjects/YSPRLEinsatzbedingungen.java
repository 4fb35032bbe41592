/*
 * Defines the positioned condition rows under one row of YSPRLEinsatzteilbereiche. Rows are linked
 * through einsteilbereich_id and ordered by pos_nr. Each row has a required text and an optional
 * numeric range.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YSubPosRowList;

public class YSPRLEinsatzbedingungen extends YSubPosRowList
{
    public YSPRLEinsatzbedingungen(YSPRLEinsatzteilbereiche parent) throws YException
    {
        super(parent.getSession(),7,parent);
        setName("einsatzbedingungen");
        setLabel("Einsatzbedingungen");

        addPkField("einsbedingung_id");
        addMasterFkField("einsteilbereich_id");
        addPosField("pos_nr");
        // text_id is loaded but read-only; only text is edited.
        addROField("text_id",YColumnDefinition.FieldType.INT);
        addDBField("text",YColumnDefinition.FieldType.STRING).setLabel("Bedingung").setNotNull(true);
        // The labels present the range with an exclusive lower bound and an inclusive upper bound.
        addDBField("wert_min",YColumnDefinition.FieldType.FLOAT).setLabel("Wert > ...");
        addDBField("wert_max",YColumnDefinition.FieldType.FLOAT).setLabel("Wert <= ...");

        setTableName("vs1_einsatzbedingungen");
        finalizeDefinition();
        setToStringField("text");
    }
}
