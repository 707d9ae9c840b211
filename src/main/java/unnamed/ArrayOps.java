/*
 * Static helpers that turn arrays into lists, read an element without throwing on a bad index, and
 * copy array ranges through System.arraycopy. The copy helpers take the element count as endIndex
 * minus startIndex, so callers pass an exclusive end rather than a length. ArraySet uses them to
 * grow, shift and shrink its parallel hash and value arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ArrayOps extends MathUtils {
   /**
    * Zero elements give the shared EmptyLists.EMPTY and one gives CoreUtils.listOf. Two or more
    * are copied into a new ArrayList through an ArrayView over the array.
    */
   public static List toList(Object[] elements) {
      List result;
      switch (elements.length) {
         case 0:
            result = EmptyLists.EMPTY;
            break;
         case 1:
            result = CoreUtils.listOf(elements[0]);
            break;
         default:
            result = new ArrayList<>(new ArrayView(elements));
      }

      return result;
   }

   public static List toIntList(int[] elements) {
      List result;
      switch (elements.length) {
         case 0:
            result = EmptyLists.EMPTY;
            break;
         case 1:
            result = CoreUtils.listOf(elements[0]);
            break;
         default:
            ArrayList values = new ArrayList<>(elements.length);

            for (int i = 0; i < elements.length; ++i) {
               values.add(Integer.valueOf(elements[i]));
            }

            result = values;
      }

      return result;
   }

   /**
    * Any index below 0 or at or past array.length yields null instead of throwing.
    */
   public static Object getOrNull(Object[] array, int index) {
      if (index >= 0 && index < array.length) {
         return array[index];
      }

      return null;
   }

   /**
    * Only a toIndex past the end gets this message. A negative or too large fromIndex, or a
    * fromIndex above toIndex, is left to Arrays.copyOfRange to reject.
    */
   public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
      int length = array.length;
      if (toIndex > length) {
         throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + length + ").");
      } else {
         return Arrays.copyOfRange(array, fromIndex, toIndex);
      }
   }

   public static void copyObjects(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   /**
    * Same copy as copyObjects, but with the offsets first and the arrays last. For example, (1, 0,
    * 3, a, a) moves a[0..2] to a[1..3].
    */
   public static void copyInts(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
      System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
   }

   // Copies to offset 0; bit 4 of flags forces the source start index to 0.
   public static void copyObjectsDefault(Object[] source, Object[] destination, int startIndex, int endIndex, int flags) {
      copyObjects(source, destination, 0, (flags & 4) != 0 ? 0 : startIndex, endIndex);
   }
}
