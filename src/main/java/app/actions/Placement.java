/*
 * The three placement values that PostDataSource.fetchCommentPage accepts. Each constant carries a
 * lowercase label, and ENTRIES holds all of them through Kotlin's enumEntries.
 */
package app.actions;

public enum Placement {
   Before("before"),
   After("after"),
   Both("both");

   private static final kotlin.enums.EnumEntries<Placement> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
   private final String label;

   private Placement(String label) {
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }
}
