// Vault stand-in: EconomyResponse, which the plug-in does not read.
package net.milkbowl.vault.economy;

/**
 * Empty, unlike Vault's, which reports the outcome.
 */
public class EconomyResponse {
}
