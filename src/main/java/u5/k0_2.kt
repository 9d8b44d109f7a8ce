package u5

import app.threading.a_2

abstract class k0_2 : t_2() {
    // The high 32 bits count queued tasks, the low bits count other users.
    @JvmField
    var d: Long = 0
    @JvmField
    var e = false
    @JvmField
    var f: a_2<f0_2<*>>? = null

    fun i(task: f0_2<*>) {
        var queue = f
        if (queue == null) {
            queue = a_2<f0_2<*>>()
            f = queue
        }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps the index only while the size is a power of two: size 16, tail 15 gives
        // 0.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.c = newTail
        val head = queue.b
        // The ring buffer is full: double it and move the elements to the front.
        if (newTail == head) {
            val oldCap = elements.size
            val grown = arrayOfNulls<Any>(oldCap shl 1)
            // Elements from head to the old end go first, then the wrapped part from 0 to head
            // follows them.
            elements.copyInto(grown, startIndex = head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(grown, current.size - currentHead, endIndex = currentHead)
            queue.a = grown
            queue.b = 0
            // The buffer was full, so it now holds exactly oldCap elements.
            queue.c = oldCap
        }
    }

    fun u(): Boolean {
        val queue = f ?: return false
        val head = queue.b
        val tail = queue.c
        var item: f0_2<*>? = null
        // Equal head and tail means the queue is empty.
        if (head != tail) {
            val elements = queue.a
            val element = elements[head]
            // Clearing the slot drops the buffer's reference to the task.
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            item = element as f0_2<*>
        }
        item ?: return false
        item.run()
        return true
    }

    fun g() {
        d -= (1L shl 32)
        // Any queued task or other user left keeps d positive.
        if (d > 0L) return
        // Shutdown needs every count at zero and at least one non-queue user registered.
        if (e) shutdown()
    }

    open fun shutdown() {}

    fun t(forQueue: Boolean) {
        d += if (forQueue) (1L shl 32) else 1L
        if (!forQueue) {
            e = true
        }
    }
}
