package gui.parts;

/**
 * Abstraktna trieda pre predstavenie znaku
 */
public abstract class CharInfo extends Part{
    
    /**
     * znak
     */
    private String character = "";
    /**
     * pocet vyskytov
     */
    private int count = 1;
    /**
     * kod v danom stromci
     */
    private String code = "";
    
    /**
     * Nastavi znak
     * @param character
     */
    public void setCharacter(String character) {
        this.character = character;
    }

    /**
     * Nastavi pocet na danu hodnotu
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Zvysi pocet o 1
     */
    public void incrementCounter() {
        count++;
    }

    /**
     * vrati dany znak
     * @return
     */
    public String getCharacter() {
        return character;
    }

    /**
     * vrati poziciu v danom stromci
     * @return
     */
    public abstract int getPosition();

    /**
     * vrati kod
     * @return
     */
    public String getCode() {
        return code;
    }

    /**
     * Nastavi kod
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * zisti ci sa rovnaju objekty
     * @param o
     * @return
     */
    public boolean equals(Object o) {
        // Equality depends only on the character. A non-CharInfo argument throws
        // ClassCastException and null throws NullPointerException. hashCode is not overridden.
        CharInfo other = (CharInfo)o;
        // Two CharInfo objects are equal when their character strings match, whatever their counts
        // or codes.
        if(character.compareTo(other.getCharacter())==0) return true;
        else return false;
    }

    /**
     * vrati aktualny pocet vyskytov
     * @return
     */
    public int getCount() {
        return count;
    }
    
    public String toString(){
        return character+" "+count+" "+getCode();
    }

}
