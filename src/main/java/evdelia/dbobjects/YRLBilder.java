/*
 * Manages image records. The list reads only each image's id, its name and whether binary data
 * exists, and getImage fetches the bytes of one row on demand. On saving, afterRow uploads the
 * file named in the "file" field into the bild column, and setPosted then clears that path.
 */
package evdelia.dbobjects;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import evdelia.YPpmSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YFieldValue;
import projektY.database.YRowObjectList;
import projektY.database.YRowValues;

public class YRLBilder extends YRowObjectList {

    public YRLBilder(YPpmSession session) throws YException {
        super(session, 4);
        addPkField("bild_id");
        addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Bildname");
        addROField("hatBild", YColumnDefinition.FieldType.BOOLEAN).setLabel("Binärdaten vorhanden");
        addDBField("file", YColumnDefinition.FieldType.EMPTYSTRING);
        // hatBild is computed as bild IS NOT NULL, so the list never loads image data. "file" is
        // not in the select and carries a local path that afterRow reads.
        setSQLSelect("SELECT bild_id, name, bild IS NOT NULL AS hatBild FROM bilder");
        setTableName("bilder");
        setOrder(new String[] { "name" });
        finalizeDefinition();
        setToStringField("name");


    }

    // Converts pairs of lowercase hex digits in place into bytes; returns the number of bytes written.
    private int hex2bin(byte[] bytes) {
        // i0 reads two digits for each byte that i writes, so i never passes i0 and no digit is
        // overwritten before it is read. For example, "7f" gives 7 << 4 = 0x70 from '7' and 15
        // from 'f', so the byte becomes 0x7f.
        int i0 = 0;
        int i = 0;
        int n = bytes.length;
        byte tmpbyte;
        while (i0 < n) {
            tmpbyte = bytes[i0++];
            if (tmpbyte > '9') {
                // 'W' is 'a' minus 10, so 'a' to 'f' map to 10 to 15.
                tmpbyte -= 'W';
            } else {
                tmpbyte -= '0';
            }
            bytes[i] = (byte) (tmpbyte << 4);
            tmpbyte = bytes[i0++];
            if (tmpbyte > '9') {
                tmpbyte -= 'W';
            } else {
                tmpbyte -= '0';
            }
            bytes[i++] |= tmpbyte;
        }
        return i;
    }

    public InputStream getImage(int iRow) throws YException {
        ResultSet resset;
        InputStream bildStream = null;

        // A row whose hatBild is false returns null at once, without a database query.
        if (!getAsBool(iRow, "hatBild")) {
            return null;
        }

        try (PreparedStatement pstmt = session.getDatabase().getConnection().prepareStatement("SELECT bild FROM bilder WHERE bild_id=?")) {
            pstmt.setInt(1, getAsInt(iRow, "bild_id"));
            resset = pstmt.executeQuery();
            // If no row has this bild_id, the method returns null.
            if ((resset != null) && (resset.next())) {
                // The bytes are read now: a stream of the result set ends with it.
                bildStream = new ByteArrayInputStream(resset.getBytes(1));
            }
            resset.close();
            return bildStream;
        } catch (SQLException sqlEx) {
            throw new YException(sqlEx.toString());
        }
    }

    protected void afterRow(int iRow, YRowValues rowValues) throws YException {
        if (rowValues.hasDeleteMark()) {
            return;
        }
        YFieldValue fvHatBild = getFieldValue(iRow, "hatBild");
        YFieldValue fvFile = getFieldValue(iRow, "file");
        if (fvHatBild.hasChanged() || fvFile.hasChanged()) {
            // Clearing hatBild only prints a note. When hatBild is true and file holds a path, the
            // file is streamed into bild for this row's bild_id.
            if (!fvHatBild.getValueAsBool()) {
                System.out.println("Binärdaten zu " + getFieldValue(iRow, "name") + " löschen.");
            } else if (!fvFile.isNull()) {
                System.out.println("Binärdaten für " + getFieldValue(iRow, "name") + " speichern.");
                File file = new File(fvFile.getValue());
                try (FileInputStream finputStream = new FileInputStream(file);
                        PreparedStatement pstmt = session.getDatabase().getConnection()
                            .prepareStatement("UPDATE bilder SET bild=? WHERE bild_id=?")) {

                    pstmt.setBinaryStream(1, finputStream, (int) file.length());
                    pstmt.setInt(2, rowValues.getAsInt("bild_id"));
                    pstmt.executeUpdate();
                } catch (FileNotFoundException e) {
                    throw new YException(e.toString());
                } catch (SQLException e) {
                    throw new YException(e.toString());
                } catch (IOException e) {
                    throw new YException(e.toString());
                }
            }
        }
    }

    @Override
    protected boolean setPosted() throws YException {
        boolean changes = super.setPosted();
        int nRows = getRowCount();
        for (int iRow = 0; iRow < nRows; iRow++) {
            YFieldValue fvHatBild = getFieldValue(iRow, "hatBild");
            if (fvHatBild.hasChanged()) {
                // A changed hatBild gets its current value again through gotROValue. file is set
                // to null on every row, so an upload path does not remain after posting.
                fvHatBild.gotROValue(fvHatBild.getValue());
            }
            modifyToNull(iRow, "file");
        }
        return changes;
    }
}
