// HelpersLibrary: two size helpers of Helpers that drive LIBRARY internals (R8 outlines of the datastore's shaded
// protobuf size computation, merged into Helpers), which nothing in the app calls, moved out verbatim. This file is
// not built (see README, "Files left out of the build").
package app.chat;

final class HelpersLibrary {

   public static int varintSizeSum3(int value, int first, int second) {
      return androidx.datastore.preferences.protobuf.s_2.j(value) + first + second;
   }

   public static int varintSizeSum4(int value, int first, int second, int third) {
      return androidx.datastore.preferences.protobuf.s_2.k(value) + first + second + third;
   }
}
