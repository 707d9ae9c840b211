/*
 * A set kept in two parallel arrays, values and the matching hashes, with count live entries at
 * the front and spare capacity after them. Every lookup goes through ArraySetIndex.indexOf, and
 * add and removeAt keep an entry at the slot it reports. They shift the tail of both arrays
 * together, so hashes[i] stays paired with values[i]. Mutating methods compare count before and
 * after their copying and throw ConcurrentModificationException when it changed underneath them.
 * Null is allowed and is stored with hash 0.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set, IndexedSet {
   public int[] hashes = MathUtils.EMPTY_INTS;
   public Object[] values = MathUtils.EMPTY_OBJECTS;
   public int count;

   /**
    * A capacity of zero or less keeps the shared empty arrays from MathUtils, so the first add
    * allocates.
    */
   public ArraySet(int initialCapacity) {
      if (initialCapacity > 0) {
         this.hashes = new int[initialCapacity];
         this.values = new Object[initialCapacity];
      }

   }

   @Override
   public final boolean add(Object element) {
      int oldSize = this.count;
      int hash;
      int index;
      if (element == null) {
         index = ArraySetIndex.indexOf(this, null, 0);
         hash = 0;
      } else {
         hash = element.hashCode();
         index = ArraySetIndex.indexOf(this, element, hash);
      }

      if (index >= 0) {
         return false;
      } else {
         // A negative index encodes the insertion point.
         int insertIndex = ~index;
         int[] oldHashes = this.hashes;
         // Growth happens only when the arrays are full. Sizes 0 to 3 grow to 4, sizes 4 to 7 grow
         // to 8, and 8 or more grow by half, so 8 becomes 12 and 12 becomes 18.
         if (oldSize >= oldHashes.length) {
            int newSize = 8;
            if (oldSize >= 8) {
               newSize = (oldSize >> 1) + oldSize;
            } else if (oldSize < 4) {
               newSize = 4;
            }

            Object[] oldValues = this.values;
            int[] newHashes = new int[newSize];
            this.hashes = newHashes;
            this.values = new Object[newSize];
            if (oldSize != this.count) {
               throw new ConcurrentModificationException();
            }

            if (newHashes.length != 0) {
               ArrayOps.copyInts(0, 0, oldHashes.length, oldHashes, newHashes);
               // Flag value 6 has bit 4 set, so copying starts at index 0 and covers all
               // oldValues.length slots.
               ArrayOps.copyObjectsDefault(oldValues, this.values, 0, oldValues.length, 6);
            }
         }

         // Inserting before the end moves entries insertIndex to oldSize-1 one slot right in both
         // arrays. System.arraycopy copies overlapping ranges within one array correctly.
         if (insertIndex < oldSize) {
            int[] currentHashes = this.hashes;
            int shiftedIndex = insertIndex + 1;
            ArrayOps.copyInts(shiftedIndex, insertIndex, oldSize, currentHashes, currentHashes);
            Object[] currentValues = this.values;
            ArrayOps.copyObjects(currentValues, currentValues, shiftedIndex, insertIndex, oldSize);
         }

         int currentSize = this.count;
         // The element is stored only if no other change ran during the copies. Otherwise this
         // throws instead of writing.
         if (oldSize == currentSize) {
            int[] currentHashes = this.hashes;
            if (insertIndex < currentHashes.length) {
               currentHashes[insertIndex] = hash;
               this.values[insertIndex] = element;
               this.count = currentSize + 1;
               return true;
            }
         }

         throw new ConcurrentModificationException();
      }
   }

   @Override
   public final boolean addAll(Collection elements) {
      int oldSize = this.count;
      int newSize = elements.size() + oldSize;
      int[] oldHashes = this.hashes;
      int capacity = oldHashes.length;
      boolean modified = false;
      if (capacity < newSize) {
         Object[] oldValues = this.values;
         int[] newHashes = this.hashes = new int[newSize];
         this.values = new Object[newSize];
         if (oldSize > 0) {
            ArrayOps.copyInts(0, 0, oldSize, oldHashes, newHashes);
            ArrayOps.copyObjectsDefault(oldValues, this.values, 0, this.count, 6);
         }
      }

      if (this.count != oldSize) {
         throw new ConcurrentModificationException();
      } else {
         for (Object element : elements) {
            modified |= this.add(element);
         }

         return modified;
      }
   }

   @Override
   public final void clear() {
      // Clearing drops the arrays rather than nulling their slots, so capacity returns to zero and
      // the next add allocates afresh.
      if (this.count != 0) {
         this.hashes = MathUtils.EMPTY_INTS;
         this.values = MathUtils.EMPTY_OBJECTS;
         this.count = 0;
      }

      if (this.count != 0) {
         throw new ConcurrentModificationException();
      }
   }

   @Override
   public final boolean contains(Object element) {
      return (element == null
              ? ArraySetIndex.indexOf(this, null, 0)
              : ArraySetIndex.indexOf(this, element, element.hashCode())) >= 0;
   }

   @Override
   public final boolean containsAll(Collection elements) {
      for (Object element : elements) {
         if (!this.contains(element)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof Set) {
         if (this.count != ((Set)other).size()) {
            return false;
         } else {
            try {
               int size = this.count;
               for (int i = 0; i < size; ++i) {
                  Object valueA = this.values[i];
                  if (!((Set)other).contains(valueA)) {
                     return false;
                  }
               }
            } catch (ClassCastException e) {
               return false;
            } catch (NullPointerException e) {
               return false;
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Removes the entry at a slot from both arrays and returns its value. With one or no entries,
    * it falls back to clear, which also discards the arrays.
    */
   public final Object removeAt(int index) {
      int oldSize = this.count;
      Object[] oldValues = this.values;
      Object prevValue = oldValues[index];
      if (oldSize <= 1) {
         this.clear();
         return prevValue;
      }

      int newSize = oldSize - 1;
      int[] oldHashes = this.hashes;
      int capacity = 8;
      // Shrink the backing arrays when they are mostly empty.
      if (oldHashes.length > 8 && oldSize < oldHashes.length / 3) {
         // The new capacity is 8, or one and a half times the old size when that size is above 8.
         // For example, a 30-slot array holding 9 entries shrinks to 13 slots.
         if (oldSize > 8) {
            capacity = oldSize + (oldSize >> 1);
         }

         int[] newHashes = this.hashes = new int[capacity];
         this.values = new Object[capacity];
         // Entries before index are copied unchanged and entries after it move down by one, so the
         // removed slot is left out of the new arrays.
         if (index > 0) {
            ArrayOps.copyInts(0, 0, index, oldHashes, newHashes);
            ArrayOps.copyObjectsDefault(oldValues, this.values, 0, index, 6);
         }

         if (index < newSize) {
            int[] currentHashes = this.hashes;
            int nextIndex = index + 1;
            ArrayOps.copyInts(index, nextIndex, oldSize, oldHashes, currentHashes);
            ArrayOps.copyObjects(oldValues, this.values, index, nextIndex, oldSize);
         }
      } else {
         if (index < newSize) {
            int nextIndex = index + 1;
            ArrayOps.copyInts(index, nextIndex, oldSize, oldHashes, oldHashes);
            Object[] currentValues = this.values;
            ArrayOps.copyObjects(currentValues, currentValues, index, nextIndex, oldSize);
         }

         // Nulling the freed last slot drops the array's reference to the value that moved out of
         // it.
         this.values[newSize] = null;
      }

      if (oldSize != this.count) {
         throw new ConcurrentModificationException();
      }

      this.count = newSize;
      return prevValue;
   }

   @Override
   public final int hashCode() {
      int[] currentHashes = this.hashes;
      int size = this.count;
      int result = 0;

      for (int i = 0; i < size; ++i) {
         result += currentHashes[i];
      }

      return result;
   }

   @Override
   public final boolean isEmpty() {
      return this.count <= 0;
   }

   @Override
   public final Iterator iterator() {
      return new SetIterator(this);
   }

   @Override
   public final boolean remove(Object element) {
      int index;
      if (element == null) {
         index = ArraySetIndex.indexOf(this, null, 0);
      } else {
         index = ArraySetIndex.indexOf(this, element, element.hashCode());
      }

      if (index >= 0) {
         this.removeAt(index);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean removeAll(Collection elements) {
      boolean modified = false;
      for (Object element : elements) {
         modified |= this.remove(element);
      }

      return modified;
   }

   @Override
   public final boolean retainAll(Collection elements) {
      // Walks from the last entry down, so removeAt's leftward shift only moves entries that were
      // already checked.
      int i = this.count - 1;
      boolean modified = false;
      for (; -1 < i; --i) {
         if (!elements.contains(this.values[i])) {
            this.removeAt(i);
            modified = true;
         }
      }

      return modified;
   }

   @Override
   public final int size() {
      return this.count;
   }

   @Override
   public final Object[] toArray() {
      return ArrayOps.copyOfRange(this.values, 0, this.count);
   }

   @Override
   public final Object[] toArray(Object[] array) {
      int size = this.count;
      if (array.length < size) {
         array = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
      } else if (array.length > size) {
         array[size] = null;
      }

      ArrayOps.copyObjects(this.values, array, 0, 0, this.count);
      return array;
   }

   @Override
   public final String toString() {
      if (this.isEmpty()) {
         return "{}";
      } else {
         // The initial capacity guesses 14 characters per entry, and the builder grows past that
         // if needed.
         StringBuilder buffer = new StringBuilder(this.count * 14);
         buffer.append('{');
         int size = this.count;

         for (int index = 0; index < size; ++index) {
            if (index > 0) {
               buffer.append(", ");
            }

            Object value = this.values[index];
            // A set that contains itself prints as (this Set) rather than recursing into its own
            // toString.
            if (value != this) {
               buffer.append(value);
            } else {
               buffer.append("(this Set)");
            }
         }

         return buffer.append('}').toString();
      }
   }
}
