package norlavex.brain;

/**
 * Declares scores in package norlavex.brain as a public class with no members.
 */
public class scores {
}
