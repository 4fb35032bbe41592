/*
 * Defines the middle level of a three-level tree under YPRLEinsatzbereiche. Its rows are linked
 * through einsbereich_id and ordered by pos_nr. Each row carries its own list of
 * YSPRLEinsatzbedingungen. The child list is built with this list as its master before the
 * definition is finalized.
 */
package evdelia.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YSubPosRowList;

public class YSPRLEinsatzteilbereiche extends YSubPosRowList
{
    public YSPRLEinsatzteilbereiche(YPRLEinsatzbereiche parent) throws YException
    {
        super(parent.getSession(),7,parent);
        setName("einsatzteilbereiche");
        setLabel("Einsatzteilbereiche");

        addPkField("einsteilbereich_id");
        addMasterFkField("einsbereich_id");
        addPosField("pos_nr");
        addROField("text_id",YColumnDefinition.FieldType.INT);
        addDBField("text",YColumnDefinition.FieldType.STRING).setLabel("Teilbereich").setNotNull(true);
        addDBField("wert_min",YColumnDefinition.FieldType.FLOAT).setLabel("Wert > ...");
        addDBField("wert_max",YColumnDefinition.FieldType.FLOAT).setLabel("Wert <= ...");

        // The child constructor only needs this list's session, which super has already set, so it
        // can run before finalizeDefinition.
        addSubRowList(new YSPRLEinsatzbedingungen(this));

        setTableName("vs1_einsatzteilbereiche");
        finalizeDefinition();
        setToStringField("text");
    }
}
