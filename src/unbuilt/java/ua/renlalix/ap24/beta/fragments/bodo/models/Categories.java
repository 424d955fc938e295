/*
 * Parcelable wrapper around a list of Category objects, written to a parcel as a typed array and
 * read back into a list. CREATOR delegates to the protected parcel constructor.
 */
package ua.renlalix.ap24.beta.fragments.bodo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public class Categories implements Parcelable {

  public static final Creator<Categories> CREATOR = new CategoriesCreator();
  private             List<Category>      category;

  public Categories() {
  }

  protected Categories(Parcel in) {
    // readParcelableArray returns a Parcelable[], so the elements are copied into a Category[]
    Parcelable[] parcelables = in.readParcelableArray(getClass().getClassLoader());
    // Arrays.asList gives a fixed-size list, so add or remove on the result throw
    // UnsupportedOperationException.
    category = Arrays.asList(Arrays.copyOf(parcelables, parcelables.length, Category[].class));
  }

  @Override public int describeContents() {
    return 0;
  }

  public List<Category> getCategory() {
    return category;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Requires `category` to be set; an instance made with the no-arg constructor has it null.
    dest.writeParcelableArray(category.toArray(new Category[category.size()]), flags);
  }
}
