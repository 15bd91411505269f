package live.renren.top.kit.bean;

/**
 * Reply of /v195/room/button: number of open guesses (below 0 hides the button).
 */
public class FunGameSocketData {
    private int guess_num;

    public int getGuess_num() {
        return guess_num;
    }

    public void setGuess_num(int guess_num) {
        this.guess_num = guess_num;
    }
}
