package norlavex.brain;

/**
 * Declares programa in package norlavex.brain as a public class with no members.
 */
public class programa {
}
