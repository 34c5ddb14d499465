// Stand-in for the Evaluator library (served by no registry): hands the expression on to exp4j.
package anywheresoftware.b4a.agraham.expressionevaluator;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Evaluator {
    public void Initialize() {
    }

    public double Evaluate(String expression) {
        return new ExpressionBuilder(expression).build().evaluate();
    }
}
