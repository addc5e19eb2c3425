/*
 * Raw Parcelable.Creator for SkillSelf. createFromParcel returns a new SkillSelf read from the
 * parcel. newArray returns a SkillSelf[] of the requested size, typed so the framework can fill
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SkillSelfCreator implements Parcelable.Creator {
   public SkillSelfCreator() {
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.createSkillSelf(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.createSkillSelfArray(size);
   }

   public SkillSelf createSkillSelf(Parcel parcel) {
      return new SkillSelf(parcel);
   }

   public SkillSelf[] createSkillSelfArray(int size) {
      return new SkillSelf[size];
   }
}
