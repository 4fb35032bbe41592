/*
 * Defines the variants of one product, linked through produkt_id. Each variant has a required name
 * and WaWi number, an availability code looked up in YLUDLieferbarkeit, and required stock and
 * minimum stock counts. Each also has an optional week and year from which it is available.
 */
package evdelia.dbobjects;

import evdelia.dbobjects.domains.YLUDLieferbarkeit;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YSubRowList;

public class YSRLAusfuehrungen extends YSubRowList
{
    public YSRLAusfuehrungen(YRLProdukte parent) throws YException     
    {
        super(parent.getSession(),10,parent);                       
        setLabel("Ausführungen");                                             
        
        addPkField("ausfuehrung_id");
        addMasterFkField("produkt_id");         

        addDBField("bezeichnung",YColumnDefinition.FieldType.STRING).setLabel("Bezeichnung").setNotNull(true);
        addDBField("ausfuehrung",YColumnDefinition.FieldType.STRING).setLabel("Ausführung");
        addDBField("wawinummer",YColumnDefinition.FieldType.STRING).setLabel("WaWiNummer").setNotNull(true);
        // The availability column stores a short code, and YLUDLieferbarkeit supplies the choices
        // and their display.
        addLookUpDomainField("lieferbarkeit",YColumnDefinition.FieldType.SHORT,new YLUDLieferbarkeit()).setLabel("Lieferbarkeit");
        // Week and year are separate short columns and are not combined into a date here.
        addDBField("ab_kw",YColumnDefinition.FieldType.SHORT).setLabel("ab KW");
        addDBField("ab_jahr",YColumnDefinition.FieldType.SHORT).setLabel("ab Jahr");
        addDBField("bestand",YColumnDefinition.FieldType.INT).setLabel("Lagerbestand").setNotNull(true);
        addDBField("min_bestand",YColumnDefinition.FieldType.INT).setLabel("Mindestbestand").setNotNull(true);
        
        setTableName("ausfuehrungen");
        setName("ausfuehrungen"); 
        finalizeDefinition();    
    }
}
