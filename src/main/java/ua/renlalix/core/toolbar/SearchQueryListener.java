/*
 * Callback that receives the search text each time it changes.
 */
package ua.renlalix.core.toolbar;

public abstract interface SearchQueryListener
{
  public abstract void onQueryTextChange(String newText);
}
