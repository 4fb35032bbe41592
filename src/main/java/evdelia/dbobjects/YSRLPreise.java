/*
 * Defines the dated price rows of one product, linked through produkt_id and listed per product in
 * date order. Each row picks a price list from the session's Preislisten and stores a price unit,
 * a purchase price and a gross sales price. Every field is required.
 */
package evdelia.dbobjects;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YSubRowList;

public class YSRLPreise extends YSubRowList
{
    public YSRLPreise(YRLProdukte parent) throws YException
    {
        super(parent.getSession(),7,parent);       
        setLabel("Preise");                                                       
        
        addPkField("preis_id");
        addMasterFkField("produkt_id");         
        // The cast requires the parent's session to be a YPpmSession, whose price lists supply the
        // lookup values.
        addLookUpDBField("preisliste_id",((YPpmSession) parent.getSession()).getPreislisten(),"preisliste_id").setLabel("Preisliste").setNotNull(true);
        addDBField("preisdatum",YColumnDefinition.FieldType.DATE).setLabel("Preisdatum").setNotNull(true);
        // A new row starts with a price unit of 1.
        addDBField("preiseinheit",YColumnDefinition.FieldType.INT).setLabel("PreisEH").setNotNull(true).setDefault("1");
        // The #0.00 format shows two decimals and at least one integer digit, so 5 shows as 5.00
        // and 0.5 as 0.50.
        addDBField("listpreis",YColumnDefinition.FieldType.FLOAT).setLabel("EK").setNotNull(true).setNumFormat("#0.00");
        addDBField("vkbruttopreis",YColumnDefinition.FieldType.FLOAT).setLabel("VK").setNotNull(true).setNumFormat("#0.00");
        
        setOrder(new String[]{"produkt_id","preisdatum"});
        setTableName("preise");   
        setName("preise");
        finalizeDefinition();          
    }
}
