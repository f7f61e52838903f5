/*
 * Holds the ad request settings that VastLoader reads to build its config and VAST requests. The
 * constructor is private, so instances come only from the nested Builder. Callers chain the with
 * methods, which normalise type, age and play type, and then call build, which copies the
 * builder's current values into a new VastConfig. The set methods store values as given, without
 * that normalisation. dty, browser and aeft have no setters, so they keep their defaults unless
 * they are passed to the Builder constructor.
 */
package vast

class VastConfig private constructor(
    val type: String,
    val pcode: String,
    val category: String,
    val dty: String,
    val browser: Int,
    val age: Int,
    val gender: String,
    val adid: String,
    val playtype: String,
    val aeft: Int
) {
    /**
     * Builder is a data class, so copy gives a separate builder to vary. type starts empty, and
     * VastLoader.buildConfigUrl throws for anything but dev or prod, so withType must be called
     * before loading.
     */
    data class Builder(
        private var type: String = "",
        private var pcode: String = "",
        private var category: String = "",
        private val dty: String = "a",
        private val browser: Int = 2,
        private var age: Int = 0,
        private var gender: String = "",
        private var adid: String = "",
        private var playtype: String = "atp",
        private val aeft: Int = 2
    ) {
        fun setType(type: String) {
            this.type = type
        }

        fun setPcode(pcode: String) {
            this.pcode = pcode
        }

        fun setCategory(category: String) {
            this.category = category
        }

        fun setAge(age: Int) {
            this.age = age
        }

        fun setGender(gender: String) {
            this.gender = gender
        }

        fun setAdid(adid: String) {
            this.adid = adid
        }

        fun setPlaytype(playtype: String) {
            this.playtype = playtype
        }

        fun withType(type: String): Builder {
            // Lowercases, then trims: " Prod " becomes "prod", while "staging" becomes "dev".
            val t = type.lowercase().trim()
            // Unknown types fall back to "dev"
            val sType =
                if (t == "dev" || t == "prod") {
                    t
                } else {
                    "dev"
                }

            setType(sType)
            return this
        }

        fun withPcode(pcode: String): Builder {
            setPcode(pcode)
            return this
        }

        fun withCategory(category: String): Builder {
            setCategory(category)
            return this
        }

        fun withAge(age: Int): Builder {
            // Negative ages clamp to 0, so withAge(-5) stores 0; there is no upper bound.
            val validAge = if (age < 0) {
                0
            } else {
                age
            }
            setAge(validAge)
            return this
        }

        fun withGender(gender: String): Builder {
            setGender(gender)
            return this
        }

        fun withAdid(adid: String): Builder {
            setAdid(adid)
            return this
        }

        fun withPlaytype(playtype: String): Builder {
            // The builder starts with "atp", but an unrecognised value such as "auto" becomes
            // "ctp", not that starting value.
            val t = playtype.lowercase().trim()
            // Unknown play types fall back to "ctp"
            val sPlaytype =
                if (t == "atp" || t == "ctp") {
                    t
                } else {
                    "ctp"
                }

            setPlaytype(sPlaytype)
            return this
        }

        fun build(): VastConfig {
            return VastConfig(
                type = type,
                pcode = pcode,
                category = category,
                dty = dty,
                browser = browser,
                age = age,
                gender = gender,
                adid = adid,
                playtype = playtype,
                aeft = aeft
            )
        }
    }
}
