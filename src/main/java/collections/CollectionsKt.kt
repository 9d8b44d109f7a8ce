/*
 * Reimplements common list and iterable helpers with size-based shortcuts: empty and
 * single-element inputs get compact results, and larger ones are copied into an ArrayList or
 * LinkedHashSet. RandomAccess lists are read by index and other lists by iterator. toList,
 * toMutableList, toCollection and sortedWith call one another, while toList and toSet call
 * AppUtils for read-only wrapping and set capacity.
 */
package collections

import app.util.AppUtils
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import java.util.RandomAccess

/** Returns all elements except the first one. */
public fun <T> List<T>.drop(): List<T> {
   val resultSize = size - 1
   // Lists of 0 or 1 elements give an empty result; with 2 elements, resultSize is 1, so only the
   // last element is returned.
   if (resultSize <= 0) return emptyList()
   if (resultSize == 1) return listOf(last())
   val list = ArrayList<T>(resultSize)
   if (this is RandomAccess) {
      for (index in 1 until size) {
         list.add(this[index])
      }
   } else {
      // listIterator(1) starts at the second element, so the walk skips index 0.
      val iterator = listIterator(1)
      while (iterator.hasNext()) {
         list.add(iterator.next())
      }
   }
   return list
}

public fun List<*>.joinToString(separator: String): String {
   val builder = StringBuilder()
   var count = 0
   for (element in this) {
      // The pre-increment puts a separator before every element but the first, so [a, b, c] gives
      // a, sep, b, sep, c.
      if (++count > 1) builder.append(separator)
      when (element) {
         // A null element goes through the CharSequence overload, which StringBuilder writes as
         // "null".
         null, is CharSequence -> builder.append(element as CharSequence?)
         is Char -> builder.append(element)
         else -> builder.append(element.toString())
      }
   }
   return builder.toString()
}

public fun <T> List<T>.getOrNull(index: Int): T? {
   // A negative index, an index past the end, or any index on an empty list yields null instead of
   // throwing.
   return if (index >= 0 && index <= lastIndex) get(index) else null
}

public fun <T> Iterable<T>.toCollection(destination: AbstractCollection<in T>) {
   for (item in this) {
      destination.add(item)
   }
}

public fun <T> Collection<T>.toMutableList(): ArrayList<T> {
   return ArrayList<T>(this)
}

public fun <T> Iterable<T>.toList(): List<T> {
   if (this is Collection) {
      return when (size) {
         0 -> emptyList()
         1 -> listOf(if (this is List) this[0] else iterator().next())
         else -> this.toMutableList()
      }
   }
   // Iterables that are not Collections are copied first and then handed to
   // AppUtils.optimizeReadOnlyList.
   return AppUtils.optimizeReadOnlyList(this.toMutableList())
}

public fun <T> Iterable<T>.toMutableList(): MutableList<T> {
   if (this is Collection<T>) return this.toMutableList()
   val list = ArrayList<T>()
   toCollection(list)
   return list
}

public fun <T> List<T>.toSet(): Set<T> {
   return when (size) {
      0 -> emptySet()
      1 -> Collections.singleton(this[0])
      else -> {
         // Duplicates collapse and first-seen order is kept.
         val set = LinkedHashSet<T>(AppUtils.mapCapacity(size))
         toCollection(set)
         set
      }
   }
}

public fun <T> Iterable<T>.sortedWith(comparator: Comparator<in T>): List<T> {
   if (this is Collection) {
      if (size <= 1) return this.toList()
      @Suppress("UNCHECKED_CAST")
      val array = (this as Collection<Any?>).toTypedArray() as Array<T>
      if (array.size > 1) Arrays.sort(array, comparator)
      // asList wraps the sorted array as a fixed-size list backed by that array.
      return array.asList()
   }
   val list = this.toMutableList()
   if (list.size > 1) Collections.sort(list, comparator)
   return list
}

public fun <T> Collection<T>.first(): T {
   if (this is List<T>) {
      // Lists go to the List overload, which checks isEmpty and reads index 0.
      return this.first()
   }
   val iterator = iterator()
   if (!iterator.hasNext()) throw NoSuchElementException("Collection is empty.")
   return iterator.next()
}

public fun <T> List<T>.first(): T {
   if (isEmpty()) throw NoSuchElementException("List is empty.")
   return this[0]
}

public fun <T> Collection<T>.plus(elements: Iterable<T>): ArrayList<T> {
   if (elements is Collection) {
      // Presizing to both sizes lets both addAll calls fill the list without growing it.
      val result = ArrayList<T>(this.size + elements.size)
      result.addAll(this)
      result.addAll(elements)
      return result
   }
   val result = ArrayList<T>(this)
   result.addAll(elements)
   return result
}
