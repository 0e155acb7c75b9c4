package app.bgl;

public class BglWord implements Comparable<BglWord> {
	private String headword;
	private String phonetics;
	private String example;
	private String definition;
	private boolean favorite;
	private boolean learned;

	@Override
	public int compareTo(BglWord another) {
	    return headword.compareTo(another.getHeadword());
	}

	/**
	 * @return the definition
	 */
	public String getDefinition() {
		return definition;
	}

	/**
	 * @return the phonetics
	 */
	public String getPhonetics() {
		return phonetics;
	}

	/**
	 * @return the example
	 */
	public String getExample() {
		return example;
	}

	/**
	 * @return the headword
	 */
	public String getHeadword() {
		return headword;
	}

	/**
	 * @return the favorite
	 */
	public boolean isFavorite() {
		return favorite;
	}

	/**
	 * @return the learned
	 */
	public boolean isLearned() {
		return learned;
	}

	/**
	 * @param definition the definition to set
	 */
	public void setDefinition(String definition) {
		this.definition = definition;
	}

	/**
	 * @param phonetics the phonetics to set
	 */
	public void setPhonetics(String phonetics) {
		this.phonetics = phonetics;
	}

	/**
	 * @param example the example to set
	 */
	public void setExample(String example) {
		this.example = example;
	}

	/**
	 * @param favorite the favorite to set
	 */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * @param learned the learned to set
	 */
	public void setLearned(boolean learned) {
		this.learned = learned;
	}

	/**
	 * @param headword the headword to set
	 */
	public void setHeadword(String headword) {
		this.headword = headword;
	}

	@Override
	public String toString() {
		return headword + "\r\n" + definition;
	}
	
}
