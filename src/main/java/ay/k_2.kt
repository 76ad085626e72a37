package ay

// One iterator for two sequence kinds, chosen by [a]:
// 0 walks a generator sequence, 1 walks the index range [b, c) of a wrapped sequence.
class k_2 : Iterator<Any?> {
    @JvmField
    val a: Int

    @JvmField
    val d: m

    @JvmField
    var c: Any? = null

    @JvmField
    var b: Int = 0

    constructor(d: b0_2) {
        a = 1
        this.d = d
        c = d.a.iterator()
    }

    constructor(d: l_2) {
        a = 0
        this.d = d
        // State of b in mode 0: -2 means the seed is still to be fetched, -1 means the next value
        // must be derived from c, 0 means exhausted, and 1 means c holds an unread value.
        b = -2
    }

    // -2 asks for the seed value, otherwise the next value is derived from the current one
    fun a() {
        val d = this.d as l_2
        val o: Any? = if (b == -2) {
            d.a.invoke()
        } else {
            d.b.invoke(c!!)
        }
        c = o
        b = if (o == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        when (a) {
            0 -> {
                if (b < 0) {
                    a()
                }
                return b == 1
            }
            else -> {
                val d = this.d as b0_2
                val c = this.c as Iterator<*>
                while (true) {
                    // Skips elements until the index reaches the start d.b, stopping early if the
                    // source runs out.
                    if (b >= d.b || !c.hasNext()) {
                        break
                    }
                    c.next()
                    b++
                }
                return b < d.c && c.hasNext()
            }
        }
    }

    override fun next(): Any? {
        when (a) {
            0 -> {
                if (b < 0) a()
                if (b == 0) throw NoSuchElementException()
                val result = c
                // -1 makes the next call derive its value from the one just returned, which stays
                // in c.
                b = -1
                return result
            }
            else -> {
                val d = this.d as b0_2
                val c = this.c as Iterator<*>
                while (b < d.b && c.hasNext()) {
                    c.next()
                    b++
                }
                if (b >= d.c) throw NoSuchElementException()
                b++
                return c.next()
            }
        }
    }
}
