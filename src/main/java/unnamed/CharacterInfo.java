/*
 * Plain holder pairing a character string with a numeric id, a face name and a Bitmap image, all
 * filled through setters. faceName can only be written, and it appears with id and character in
 * toString, which leaves the bitmap out.
 */
package unnamed;

import android.graphics.Bitmap;

public class CharacterInfo {
    private int id;
    private String character;
    private String faceName;
    private Bitmap bitmap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public void setFaceName(String name) {
        faceName = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return getClass().getName() + "{" +
                "id=" + id +
                ", character=" + character +
                ", faceName=" + faceName +
                "}";
    }


}
