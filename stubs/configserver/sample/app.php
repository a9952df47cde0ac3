package noted
