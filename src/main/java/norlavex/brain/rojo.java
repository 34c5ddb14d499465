package norlavex.brain;

/**
 * Declares rojo in package norlavex.brain as a public class with no members.
 */
public class rojo {
}
