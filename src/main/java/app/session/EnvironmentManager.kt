/*
 * Chooses which API base URL the app talks to, and answers text commands that read or change that
 * choice and a few stored settings. A CommandConfig pairs a base URL with command keys, and its
 * last key is the one stored under StringPref.ENV and matched again at start. Each switch sets
 * currentEnv, reloads serviceProvider with the new config and stores the key. The list of
 * selectable environments lives in the companion, so every instance shares it.
 */
package app.session

import app.api.ApiServices
import app.graphql.CommandConfig
import app.model3.ApiBaseUrlList
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import java.security.MessageDigest

class EnvironmentManager(
    private val application: GlobalApplication,
    private val prefs: AppPrefs,
    private val serviceProvider: ApiServices
) {

    data class ExecutionResult(val successful: Boolean, val message: String? = null, val requiresRestart: Boolean = false)

    /**
     * Declared before the init block so it already holds DEFAULT_ENV when init may replace it from
     * the stored key.
     */
    var currentEnv: CommandConfig = DEFAULT_ENV
        private set

    init {
        val currentEnvKey = prefs.getString(StringPref.ENV)
        if(currentEnvKey != null && !currentEnvKey.isBlank()) {
            selectEnvironment(currentEnvKey)
        }
    }

    val currentEnvName: String
        get() = currentEnv.baseUrl

    private fun selectEnvironment(key: String) {
        // Matches any of an entry's keys, so "prod" and "api" both pick the production entry; the
        // first match in activeEnvs wins, and an unknown key leaves everything unchanged.
        var newEnv = activeEnvs.firstOrNull { it.commandKeys.contains(key) }?: return
        // The feature environment takes its base URL from the stored feature branch
        if (newEnv.commandKeys.last() == "feature") {
            // Rebuilt from the stored feature URL so a branch chosen by setFeatureBranch survives
            // a restart; with no stored URL it falls back to DEFAULT_FEAT_ENV.
            newEnv = CommandConfig(prefs.getString(StringPref.FEATURE_ENV)?: DEFAULT_FEAT_ENV, newEnv.commandKeys.last())
        }
        currentEnv = newEnv;
        serviceProvider.reload(currentEnv)
        prefs.setString(StringPref.ENV, currentEnv.commandKeys.last())
    }

    private fun setFeatureBranch(branch: String) {
        val lowerBranch = branch.lowercase()
        // Example: branch "Feature/ABC_1" lowercases to "feature/abc_1" and becomes
        // "feature-abc-1", since every character outside a-z and 0-9 turns into a hyphen.
        val sanitized = Regex("[^a-z0-9]", RegexOption.IGNORE_CASE).replace(lowerBranch, "-")
        // The hash is taken from the branch as given, before lowercasing, and only its first six
        // hex characters are used.
        val sha: String = MessageDigest.getInstance("SHA-1").digest(branch.toByteArray()).map { java.lang.String.format("%02x", it) }.joinToString("")
        val hash = sha.substring(0, 6)

        val subdomain = if (sanitized.length > 26) sanitized.substring(0, 26) else sanitized
        FEATURE_ENV = CommandConfig("https://tmp-${subdomain}-$hash.lending-staging.example", "feature")
        serviceProvider.reload(FEATURE_ENV)
        // Built from ALL_ENVS, so entries added by updateEnvironments are dropped and the old
        // feature entry is swapped for this one.
        activeEnvs = (ALL_ENVS.filter{it.commandKeys.last() != "feature"} + FEATURE_ENV).toTypedArray()
        prefs.setString(StringPref.ENV, FEATURE_ENV.commandKeys.last())
        // Storing the URL as well as the key lets selectEnvironment rebuild this entry on the next
        // start.
        prefs.setString(StringPref.FEATURE_ENV, FEATURE_ENV.baseUrl)
        currentEnv = FEATURE_ENV
    }

    /**
     * currentEnv is set to this host, so the reply names it. The stored key
     * "staging" resolves to STAGING_ENV on the next start, not to this host.
     */
    private fun setStagingEnv(host: String) {
        // The value gets the http scheme prefixed, so it should be a host, optionally with a port,
        // with no scheme of its own.
        val h = "http://$host"
        val stagingEnv = CommandConfig(h, "staging")
        serviceProvider.reload(stagingEnv)
        currentEnv = stagingEnv
        prefs.setString(StringPref.ENV, stagingEnv.commandKeys.last())
    }


    fun updateEnvironments(envs: ApiBaseUrlList) {
        // ALL_ENVS still holds the FEATURE_ENV object it was built with; reassigning FEATURE_ENV
        // later does not change the array.
        activeEnvs = ALL_ENVS + envs.values.map { CommandConfig(it.baseUrl, it.commandKey) }
    }

    /**
     * Keys come in alias groups and get commands ignore value. Environment changes report
     * requiresRestart as true, and an unrecognised key returns a failure with no message.
     */
    fun executeCommand(key: String, value: String): ExecutionResult {
        return when (key) {
            "env.get", "sn.env.get" -> ExecutionResult(true, "Env is $currentEnvName")
            "env.set", "sn.env.set" -> {
                // Checked here because selectEnvironment returns silently on an unknown key, which
                // would otherwise be reported as success.
                if (activeEnvs.none { it.commandKeys.contains(value) }) {
                    ExecutionResult(false, "Unknown env $value")
                } else {
                    selectEnvironment(value)
                    ExecutionResult(true, "Env set to $currentEnvName", true)
                }
            }

            "sn.ac.clear", "ac.clear", "sn.activation.clear" -> {
                prefs.setString(StringPref.ACTIVATION_CODE, null)
                prefs.setString(StringPref.REGISTRATION_ACTIVATION_CODE, null)
                ExecutionResult(true, "Activation has been cleared")
            }

            "sn.groupid.get", "groupid.get" -> ExecutionResult(true, "Group id is ${application.componentInstance.groupId ?: "null"}")
            "ac.get", "sn.activation.get", "sn.ac.get" -> ExecutionResult(true, "Activation code is ${prefs.getString(StringPref.ACTIVATION_CODE)}")
            "ac.set", "sn.activation.set", "sn.ac.set" -> {
                prefs.setString(StringPref.ACTIVATION_CODE, value)
                ExecutionResult(true, "Activation code is ${prefs.getString(StringPref.ACTIVATION_CODE)}")
            }
            "env.set.feature" -> {
                setFeatureBranch(value)
                ExecutionResult(true, "Env set to feature branch $currentEnvName", true)
            }
            "env.set.local" -> {
                setStagingEnv(value)
                ExecutionResult(true, "Env set to local $currentEnvName", true)
            }
            "sn.dev.tools" -> {
                // Only the exact value "enabled" turns the flag on; any other value, including
                // "Enabled", turns it off.
                prefs.setFlag(FlagPref.DEV_TOOLS_ENABLED, value == "enabled")
                ExecutionResult(true, "Dev Tools $value")
            }
            "version.get", "sn.version.get" -> {
                ExecutionResult(true, "App version is ${application.componentInstance.versionName} (${application.componentInstance.versionCode})")
            }
            else -> {
                ExecutionResult(false)
            }
        }
    }

    companion object {
        private const val DEFAULT_FEAT_ENV = "https://lending-staging.example"

        private val PROD_ENV = CommandConfig("https://api.lendingapp.example", "api", "prod")
        private val STAGING_ENV = CommandConfig("https://lending-staging.example", "staging")
        private val LOCAL_ENV = CommandConfig("http://localhost:3000", "local")
        private var FEATURE_ENV = CommandConfig(DEFAULT_FEAT_ENV, "feature")
        private val DEFAULT_ENV = PROD_ENV

        /**
         * Order matters because selectEnvironment takes the first entry with a matching key; "www"
         * and "app" share one base URL under different keys.
         */
        private val ALL_ENVS = arrayOf(DEFAULT_ENV, LOCAL_ENV,
            CommandConfig("https://api1.lendingapp.example", "api1"),
            CommandConfig("https://api2.lendingapp.example", "api2"),
            CommandConfig("https://api3.lendingapp.example", "api3"),
            CommandConfig("https://app.lendingapp.example", "www"),
            CommandConfig("https://app.lendingapp.example", "app"),
            CommandConfig("https://www1.lendingapp.example", "www1"),
            CommandConfig("https://www2.lendingapp.example", "www2"),
            CommandConfig("https://www3.lendingapp.example", "www3"),
            CommandConfig("https://staging1.lendingapp.example", "staging1"),
            CommandConfig("https://staging2.lendingapp.example", "staging2"),
            CommandConfig("http://10.0.2.2:3000", "emu"),
            FEATURE_ENV,
            STAGING_ENV
        )


        /**
         * The JvmStatic getter lets Java callers read this on the class without going through
         * Companion.
         */
        @get:JvmStatic
        val defaultEnv: CommandConfig
            get() = DEFAULT_ENV

        private var activeEnvs = ALL_ENVS
    }
}
