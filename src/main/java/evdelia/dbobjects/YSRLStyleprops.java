/*
 * Stores required name/value property pairs for each row of YRLStyleselects, linked through
 * styleselect_id. Within a selection the pairs are listed alphabetically by propname.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YSubRowList;

public class YSRLStyleprops extends YSubRowList
{
    public YSRLStyleprops(YPpmSession s,YRLStyleselects parent) throws YException
    {
        super(s,4,parent);

        addPkField("styleprop_id");
        addMasterFkField("styleselect_id");

        addDBField("propname",YColumnDefinition.FieldType.STRING).setNotNull(true).setLabel("Eigenschaft");
        addDBField("propvalue",YColumnDefinition.FieldType.STRING).setNotNull(true).setLabel("Wert");

        setTableName("styleprops");
        setOrder(new String[]{"styleselect_id","propname"});
        finalizeDefinition();
    }
}
