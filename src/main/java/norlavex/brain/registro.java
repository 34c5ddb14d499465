package norlavex.brain;

/**
 * Declares registro in package norlavex.brain as a public class with no members.
 */
public class registro {
}
