// Stand-in for the keep library's Cache: text saved and loaded under a key.
package keep

interface Cache {

    suspend fun save(key: String, value: String)

    suspend fun load(key: String): String?
}

class MemoryCache : Cache {

    private val entries = mutableMapOf<String, String>()

    override suspend fun save(key: String, value: String) {
        entries[key] = value
    }

    override suspend fun load(key: String) = entries[key]
}
