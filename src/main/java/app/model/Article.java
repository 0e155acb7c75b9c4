/*
 * Holds one article's text fields, publishing flags, a cover attachment and a details record, plus
 * the share-link and translator settings used to build links and open a translator. Several
 * getters are other names for the same fields: the category, lesson and RSS link prefixes read the
 * object, track and RSS paths, the web site reads the plain link prefix, the ad config reads the
 * cover, and the transcript tags read the details. The link fields are set together by setLinks
 * and the translator fields by setTranslator, so each group is replaced in one call.
 */
package app.model;

public class Article {

    private String adPriority;
    private String author;
    private String body;
    private String category;
    private String color;
    private String content;
    /**
     * Attachment is a non-static inner class, so code outside an Article must build the cover as
     * article.new Attachment(); getAdConfig returns this same object.
     */
    private Attachment cover;
    private String deepLinkPrefix;
    /**
     * Details is likewise an inner class, built through an Article instance and returned by
     * getTranscriptTags.
     */
    private Details details;
    private String excerpt;
    /**
     * facebookPageUrl is set and read on its own, outside the setLinks group.
     */
    private String facebookPageUrl;
    private String headline;
    private String id;
    private String keywords;
    private String lead;
    private String locale;
    private String notes;
    /**
     * objectPath, rssPath and trackPath are the path parts below the link prefixes; each can be
     * read through two getters, for example objectPath through both getObjectPath and
     * getCategoryLinkPrefix.
     */
    private String objectPath;
    /**
     * The four translator fields stay null or false until setTranslator runs.
     */
    private boolean onlineDictionaryDisabled;
    private boolean published;
    private String pureLinkPrefix;
    private String rssPath;
    private String signature;
    private String source;
    private String status;
    private String subtitle;
    private String title;
    private String trackPath;
    private String translateUrl;
    private boolean translationHidden;
    private String translatorActivity;
    private String translatorPackage;
    private String url;
    private int version;
    private int wordCount;

    public String getAdPriority() {
        return adPriority;
    }

    /** A deep link names a library object by the share link's object path. */
    public String getCategoryLinkPrefix() {
        return objectPath;
    }

    public String getColor() {
        return color;
    }

    public String getDeepLinkPrefix() {
        return deepLinkPrefix;
    }

    public String getFacebookPageUrl() {
        return facebookPageUrl;
    }

    /** A deep link names a lesson by the share link's lesson path. */
    public String getLessonLinkPrefix() {
        return trackPath;
    }

    public String getObjectPath() {
        return objectPath;
    }

    public boolean isOnlineDictionaryDisabled() {
        return onlineDictionaryDisabled;
    }

    public String getPureLinkPrefix() {
        return pureLinkPrefix;
    }

    /** A deep link names an RSS import by the share link's RSS path. */
    public String getRssLinkPrefix() {
        return rssPath;
    }

    public String getRssPath() {
        return rssPath;
    }

    public String getTrackPath() {
        return trackPath;
    }

    public String getTranslateUrl() {
        return translateUrl;
    }

    public boolean isTranslationHidden() {
        return translationHidden;
    }

    public String getTranslatorActivity() {
        return translatorActivity;
    }

    public String getTranslatorPackage() {
        return translatorPackage;
    }

    /** The web site is the plain link's prefix. */
    public String getWebsiteUrl() {
        return pureLinkPrefix;
    }

    /**
     * All four translator fields are replaced at once; passing null for one of them clears it
     * rather than keeping the old value.
     */
    public void setTranslator(String translateUrl, boolean onlineDictionaryDisabled, String translatorPackage, String translatorActivity) {
        this.translateUrl = translateUrl;
        this.onlineDictionaryDisabled = onlineDictionaryDisabled;
        this.translatorPackage = translatorPackage;
        this.translatorActivity = translatorActivity;
    }

    /**
     * The share links: the web site (the plain link) and the web app (the app link), with the
     * paths of a lesson, a library object and an RSS import below them.
     */
    public void setLinks(String pureLinkPrefix, String deepLinkPrefix, String trackPath, String objectPath, String rssPath) {
        // Every call replaces all five link fields, so changing one path means passing the other
        // four again; for example setLinks(site, app, null, obj, rss) clears the track path, and
        // getLessonLinkPrefix then returns null.
        this.pureLinkPrefix = pureLinkPrefix;
        this.deepLinkPrefix = deepLinkPrefix;
        this.trackPath = trackPath;
        this.objectPath = objectPath;
        this.rssPath = rssPath;
    }

    public void setFacebookPageUrl(String facebookPageUrl) {
        this.facebookPageUrl = facebookPageUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(Attachment cover) {
        this.cover = cover;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * Returns the cover object itself, not a copy, so changes made through it appear in this
     * article.
     */
    public Attachment getAdConfig() {
        return cover;
    }

    /**
     * Returns the details object itself; null means setDetails was never called or was given null.
     */
    public Details getTranscriptTags() {
        return details;
    }

    /**
     * Each Attachment keeps a reference to the Article that created it, and code outside an
     * Article instance builds one as article.new Attachment().
     */
    public class Attachment {

        /**
         * duration and size are ints, so no value above 2147483647 fits; this class does not set
         * their units.
         */
        private int duration;
        private String fileName;
        private String fileUrl;
        private String mimeType;
        private int size;

        public int getDuration() {
            return duration;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getSize() {
            return size;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setSize(int size) {
            this.size = size;
        }

    }

    /**
     * An inner class that keeps every value as a string, including min, max and step, so a caller
     * comparing them as numbers must first parse them and handle null.
     */
    public class Details {

        private String code;
        private String defaultValue;
        private String error;
        private String format;
        private String helpText;
        private String hint;
        private String label;
        private String max;
        private String min;
        private String name;
        private String placeholder;
        private String prefix;
        /**
         * The regex is stored as given and is never compiled here, so an invalid pattern fails
         * only where a caller compiles it.
         */
        private String regex;
        private String step;
        private String suffix;
        private String type;
        private String unit;
        private String value;
        private String warning;

        public String getCode() {
            return code;
        }

        public String getHelpText() {
            return helpText;
        }

        public String getLabel() {
            return label;
        }

        public String getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getRegex() {
            return regex;
        }

        public String getStep() {
            return step;
        }

        public String getValue() {
            return value;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setRegex(String regex) {
            this.regex = regex;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

    }

}
