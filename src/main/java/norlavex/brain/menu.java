package norlavex.brain;

/**
 * Declares menu in package norlavex.brain as a public class with no members.
 */
public class menu {
}
