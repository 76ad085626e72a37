package app.records;

/**
 * The default that EmojiManager installs once in its pool slot (defaultPool) and keeps across
 * later inits. It carries no state; nothing in the app reads it beyond keeping the reference.
 */
public final class ProductList {
}
